package app.wheel.gesture;

/**
 * Called with the wheel's current item index once a selection settles.
 */
public
interface OnItemSelectedListener {
    /**
     * On item selected
     *
     * @param index the item index
     */
    void onItemSelected(int index);
}
