package com.velvovex.cleaner.data.memorymodel;

import com.velvovex.cleaner.StringDecryptor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class DefaultPackageWhitelist implements PackageWhitelist {
    private Set<String> packages = new HashSet<>();
    public static final DefaultPackageWhitelist instance;

    static {
        DefaultPackageWhitelist whitelist = new DefaultPackageWhitelist();
        Set<String> builtInWhitlist = new HashSet<>();
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        builtInWhitlist.add(StringDecryptor.decrypt(""));
        whitelist.replacePackages(builtInWhitlist);
        instance = whitelist;
    }

    @Override
    public void addPackage(String packageName) {
        this.packages.add(packageName);
    }

    @Override
    public boolean containsPackage(String packageName) {
        return this.packages.contains(packageName);
    }

    public void replacePackages(Collection<String> packages) {
        this.packages.clear();
        this.packages.addAll(packages);
    }
}
