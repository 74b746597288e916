/*
 * Holds one Translation post in a Serializable object that also implements CheckConfirmedModel, so
 * it can be passed wherever that type is accepted.
 */
package com.mitavik.mobile.lingvolive.feed.question.question.model;

import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedModel;

import java.io.Serializable;

public class AddCardDto implements CheckConfirmedModel, Serializable {

  private Translation mPost;
  public AddCardDto(Translation post) {
    mPost = post;
  }

  public Translation getPost() {
    return mPost;
  }
}
