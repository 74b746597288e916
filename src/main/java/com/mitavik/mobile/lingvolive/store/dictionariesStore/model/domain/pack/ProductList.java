/*
 * Catalogue root holding a timestamp and the product list. The list starts empty rather than null,
 * and the getter hands out that same list object.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.pack;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary catalogue as the catalogue server sends it.
 */
public class ProductList {
    private long timestamp;
    private List<ProductListItem> productList = new ArrayList<>();

    public List<ProductListItem> getProductList() {
        return productList;
    }
}
