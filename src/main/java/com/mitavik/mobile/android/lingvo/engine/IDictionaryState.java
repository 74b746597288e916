/*
 * Pairs a dictionary with a settable active flag and priority, while enabled status is read-only.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IDictionaryState {
    IDictionary Dictionary(); 
    boolean IsActive() ;
    int Priority();
    String Name();
    void SetActive(boolean Active);
    void SetPriority(int Priority);
	boolean IsEnabled();
}
