package formatting;

/**
 * A formatted amount split into its number text and its unit text, e.g. "2" and "MB".
 */
public class FormattedValue {
    public String value;
    public String unit;
}
