package com.simple.mpsdk.adloader;

import com.mp.md.simple.StringDecoder;

public class AdStringTable {


    protected static final String headlineKey = StringDecoder.decode("");
    protected static final String iconKey = StringDecoder.decode("");
    protected static final String imageKey = StringDecoder.decode("");
    protected static final String imagesKey = StringDecoder.decode("");
    protected static final String bodyKey = StringDecoder.decode("");
    protected static final String callToActionKey = StringDecoder.decode("");
    protected static final String adChoicesKey = StringDecoder.decode("");
    protected static final String starRatingKey = StringDecoder.decode("");
    protected static final String advertiserKey = StringDecoder.decode("");
    protected static final String priceKey = StringDecoder.decode("");
    protected static final String storeKey = StringDecoder.decode("");

    // Decoded without keeping the results.
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

}
