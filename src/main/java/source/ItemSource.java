/*
 * Index-addressed list contract: getItems gives the whole list, and the other methods address one
 * position.
 */
package source;

import java.util.List;

import items.Item;

/** A list of items that can be read, added to and removed from. */
public interface ItemSource {
    List<Item> getItems();

    Item getItem(int index);

    void addItem(Item item);

    void removeItem(int index);
}
