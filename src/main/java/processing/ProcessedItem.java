package processing;

/**
 * An item made by a ModelFactory for the content of a model.
 */
public interface ProcessedItem {
}
