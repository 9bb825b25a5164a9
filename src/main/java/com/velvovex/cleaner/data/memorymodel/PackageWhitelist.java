package com.velvovex.cleaner.data.memorymodel;

public interface PackageWhitelist {
    void addPackage(String packageName);

    boolean containsPackage(String packageName);
}
