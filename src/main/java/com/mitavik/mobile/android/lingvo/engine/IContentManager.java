/*
 * Declares access to content as indexed packages that hold subpackages, plus editions and
 * distributions, each available as the current one or by index. The Find methods map names to an
 * int index that feeds the index-taking getters. Directory queries return results only through a
 * caller-supplied list, and GetSettings fills the passed settings object, while state and settings
 * each have a matching setter.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public interface IContentManager {

    public abstract int GetPackagesCount();

    public abstract CPackageInfo GetPackage(int Index);

    public abstract int FindPackage(String PackageName);

    public abstract CSubPackageInfo GetSubPackage(int PackageIndex,
            int SubPackageIndex);

    public abstract int FindSubPackage(String PackageName,
            String SubPackageName);

    public abstract CEditionInfo GetEdition();

    public abstract CEditionInfo GetEdition(int Index);

    public abstract int GetDistributionsCount();

    public abstract CDistributionInfo GetDistribution();

    public abstract CDistributionInfo GetDistribution(int Index);

    public abstract void AddActiveItemDirectories(ArrayList<String> Directories,
            TPackageItemType ItemType);

    public abstract void AddActiveDictionaryDirectories(ArrayList<String> Directories);

    public abstract TContentManagerState GetState();

    public abstract void SetState(TContentManagerState State);

    public abstract void GetSettings(CContentManagerSettings Settings);

    public abstract void SetSettings(CContentManagerSettings Settings);
}
