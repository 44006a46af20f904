// Stand-in for com.xw.repo.BubbleConfigBuilder of the BubbleSeekBar library (com.xw.repo:bubbleseekbar), which
// is not on Maven Central: the settings of one BubbleSeekBar; build() applies them to it.
package com.xw.repo;

/**
 * Set through its public fields only; the library's builder has chained setters such as min(float)
 * and max(float).
 */
public class BubbleConfigBuilder {
    public float min;
    public float max;
    public float progress;
    public int sectionCount;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    public int thumbTextColor;
    public int bubbleTextColor;
    public boolean showSectionMark;
    public int sectionTextColor;
    public int sectionTextSize;
    public boolean showSectionText;
    public boolean autoAdjustSectionMark;
    public int thumbTextSize;
    public int bubbleTextSize;
    public boolean showThumbText;
    public boolean touchToSeek;
    public boolean seekBySection;
    public int sectionTextPosition;

    private final BubbleSeekBar bubbleSeekBar;

    BubbleConfigBuilder(BubbleSeekBar bubbleSeekBar) {
        this.bubbleSeekBar = bubbleSeekBar;
    }

    public void build() {
        bubbleSeekBar.config(this);
    }
}
