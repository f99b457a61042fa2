/*
 * Holds a product's descriptive text fields, fixed at construction and read directly.
 */
package app.model;

import app.http.request.ApiParsers;

public class ProductInfo {

    public final String category;

    public final String code;
    public final String detail;
    public final String label;
    public final String name;
    public final String status;
    public final String summary;

    /**
     * Stores the text arguments as given; currency goes through ApiParsers.parseUnitType, so a
     * failure in that parser aborts construction.
     */
    public ProductInfo(String name, String category, String summary, String status, double price, String currency, String label, String detail, String code) {
        this.name = name;
        this.category = category;
        this.summary = summary;
        this.status = status;
        ApiParsers.parseUnitType(currency);
        this.label = label;
        this.detail = detail;
        this.code = code;
    }
}
