// Stand-in for the maker's closed framework (see StandInServer): a membership product of the catalogue. signType 1 is an auto-renewing product;
// itemSelect is the app's own selection mark.
package com.zsxf.framework.bean;

public class RechageBean {
    private String productId;
    private String name;
    private double price;
    private double salePrice;
    private String singleAmount;
    private Integer signType;
    private String tags;
    private String itemSelect;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public Integer getSignType() {
        return signType;
    }

    public String getTags() {
        return tags;
    }

    public String getItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(String itemSelect) {
        this.itemSelect = itemSelect;
    }
}
