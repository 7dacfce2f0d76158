package items;

/** One entry of an ItemSource. */
public class Item {
}
