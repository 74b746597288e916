/*
 * Image choices for a group. TutorGroup.toJson sends the constant's name.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.domain;

public enum PredefinedImage {
    NotUsed,
    Common,
    Sport
}
