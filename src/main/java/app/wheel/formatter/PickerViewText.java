/*
 * Interface with one method that returns an object's picker view text.
 */
package app.wheel.formatter;

public
interface PickerViewText {

public
    String getPickerViewText();
}
