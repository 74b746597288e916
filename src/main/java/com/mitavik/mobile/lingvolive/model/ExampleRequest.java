/*
 * Paged request state specialised to Example items, with no added behaviour.
 */
package com.mitavik.mobile.lingvolive.model;

import com.mitavik.mobile.lingvolive.model.example.Example;

public class ExampleRequest extends AbstractRequest<Example> {


    public ExampleRequest() {
        super();
    }
}
