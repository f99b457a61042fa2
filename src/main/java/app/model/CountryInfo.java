package app.model;

/**
 * A country by dialling prefix, name and ISO alpha-2 code.
 */
public class CountryInfo {
    public final int prefix;
    public final String name;
    public final String alpha2Code;

    public CountryInfo(int prefix, String name, String alpha2Code) {
        this.prefix = prefix;
        this.name = name;
        this.alpha2Code = alpha2Code;
    }

    /** The ISO alpha-2 code. */
    public String getIso() {
        return alpha2Code;
    }

    /** The dialling prefix as shown in lists, for example "+65". */
    public String getCodeLabel() {
        return "+" + prefix;
    }
}
