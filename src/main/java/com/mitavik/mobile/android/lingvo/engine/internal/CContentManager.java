/*
 * Implements IContentManager over a native handle, but none of its methods reach native code.
 * Getters return null, count and find methods return 0 for any argument, and the setters and Add
 * methods leave their arguments unchanged, including the caller's result lists. It shares the base
 * wrapper with the other engine classes and reports its native interface as inherited from
 * IObject.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CContentManagerSettings;
import com.mitavik.mobile.android.lingvo.engine.CDistributionInfo;
import com.mitavik.mobile.android.lingvo.engine.CEditionInfo;
import com.mitavik.mobile.android.lingvo.engine.CPackageInfo;
import com.mitavik.mobile.android.lingvo.engine.CSubPackageInfo;
import com.mitavik.mobile.android.lingvo.engine.IContentManager;
import com.mitavik.mobile.android.lingvo.engine.TContentManagerState;
import com.mitavik.mobile.android.lingvo.engine.TPackageItemType;

import java.util.ArrayList;

public class CContentManager extends CNativeObjectWrap implements IContentManager {
    public CContentManager(long nativeHandle) {
        super(nativeHandle);
    }

    @Override
    public void GetSettings(CContentManagerSettings settings) {
    }

    @Override
    public void SetSettings(CContentManagerSettings settings) {
    }

    @Override
    public TContentManagerState GetState() {
        return null;
    }

    @Override
    public void SetState(TContentManagerState state) {
    }

    @Override
    public CDistributionInfo GetDistribution() {
        return null;
    }

    @Override
    public CDistributionInfo GetDistribution(int index) {
        return null;
    }

    @Override
    public int GetDistributionsCount() {
        return 0;
    }

    @Override
    public CEditionInfo GetEdition() {
        return null;
    }

    @Override
    public CEditionInfo GetEdition(int index) {
        return null;
    }

    @Override
    public CPackageInfo GetPackage(int index) {
        return null;
    }

    /**
     * Returns 0 for any name, the same value GetPackagesCount reports.
     */
    @Override
    public int FindPackage(String packageName) {
        return 0;
    }

    @Override
    public CSubPackageInfo GetSubPackage(int packageIndex, int index) {
        return null;
    }

    @Override
    public int FindSubPackage(String packageName, String id) {
        return 0;
    }

    @Override
    public int GetPackagesCount() {
        return 0;
    }

    @Override
    public void AddActiveDictionaryDirectories(ArrayList<String> result) {
    }

    @Override
    public void AddActiveItemDirectories(ArrayList<String> result,	TPackageItemType type) {
    }

    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        // Returns true, as CCardDocument does for its native interface.
        return true;
    }

}
