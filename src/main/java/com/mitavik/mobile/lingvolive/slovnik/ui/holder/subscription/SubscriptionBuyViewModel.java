/*
 * Empty serializable item that stands for a subscription row in a list.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.subscription;

import java.io.Serializable;

public class SubscriptionBuyViewModel implements Serializable {}
