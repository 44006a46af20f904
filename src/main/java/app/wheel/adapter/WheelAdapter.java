package app.wheel.adapter;

/**
 * Adapter interface
 */
public
interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     */
    int getItemsCount();

    /**
     * Gets a T object
     *
     */
    T getItem(int index) ;

}
