/*
 * Translates string codes through fixed switch tables: network codes into display names taken from
 * the Network enum, a second network numbering into the numbering toNetworkName accepts, and ad
 * format codes into either another code or a format name. The methods are static and share no
 * state, so they can be called in any order. Chaining normalizeNetworkCode into toNetworkName is
 * the two-step path from the second numbering to a name, for example "13" becomes "1" and then the
 * DFP name.
 */
package com.ad.report.common;

/**
 * Maps network codes and ad format codes to names and other codes.
 */
public class NetworkCodeMapper {

    /**
     * Returns the name held by the matching Network constant, or the literal "UNKNOWN" for any
     * code outside the table, including "7", "23", "41" and "43", which fall in gaps of the
     * numbering.
     */
    public static String toNetworkName(String networkCode) {
        // A switch on a String compares with equals, so the match is exact: "01" or " 1" take the
        // default branch, and a null argument throws NullPointerException instead of returning
        // "UNKNOWN".
        switch (networkCode) {
            case "0":             return Network.MOPUB.getNetworkName();
            case "1":             return Network.DFP.getNetworkName();
            case "2":             return Network.ADMOB.getNetworkName();
            case "3":             return Network.FACEBOOK.getNetworkName();
            case "4":             return Network.APPLOVIN.getNetworkName();
            case "5":             return Network.APPLOVIN_MAX.getNetworkName();
            case "6":             return Network.UNITY.getNetworkName();
            case "8":             return Network.IRON_SOURCE.getNetworkName();
            case "9":             return Network.ADCOLONY.getNetworkName();
            case "10":            return Network.CHARTBOOST.getNetworkName();
            case "11":            return Network.VUNGLE.getNetworkName();
            case "12":            return Network.DISPLAYIO.getNetworkName();
            case "17":            return Network.INMOBI.getNetworkName();
            case "18":            return Network.FYBER.getNetworkName();
            case "19":            return Network.TOUTIAO.getNetworkName();
            case "20":            return Network.GDT.getNetworkName();
            case "22":            return Network.MARKETPLACE.getNetworkName();
            case "24":            return Network._360.getNetworkName();
            case "25":            return Network._4399.getNetworkName();
            case "26":            return Network.BAIDU.getNetworkName();
            case "27":            return Network.MINTEGRAL.getNetworkName();
            case "28":            return Network.OPPO.getNetworkName();
            case "29":            return Network.VIVO.getNetworkName();
            case "30":            return Network.XIAOMI.getNetworkName();
            case "31":            return Network.CREATIVE.getNetworkName();
            case "32":            return Network.DAP.getNetworkName();
            case "33":            return Network.AMAZON.getNetworkName();
            case "34":            return Network.FLURRY.getNetworkName();
            case "35":            return Network.TAPJOY.getNetworkName();
            case "36":            return Network.NEND.getNetworkName();
            case "37":            return Network.MOBRAIN.getNetworkName();
            case "38":            return Network.ADGENERATION.getNetworkName();
            case "39":            return Network.MAIO.getNetworkName();
            case "40":            return Network.ALIGAMES.getNetworkName();
            case "42":            return Network.TUIA.getNetworkName();
            case "44":            return Network.CRITEO.getNetworkName();
            case "45":            return Network.ZHONGHUI_ADS.getNetworkName();
            case "46":            return Network.TMS.getNetworkName();
            case "47":            return Network.FIVE.getNetworkName();
            case "48":            return Network.KUAISHOU.getNetworkName();
            case "49":            return Network.PANGLE.getNetworkName();
            case "50":            return Network.YKY.getNetworkName();
            case "51":            return Network.IMOBILE.getNetworkName();
            case "52":            return Network.SIGMOB.getNetworkName();
            case "53":            return Network.PREBID.getNetworkName();
            case "54":            return Network.OUPENG.getNetworkName();
            case "55":            return Network.APPNEXUS.getNetworkName();
            case "56":            return Network.IFLY.getNetworkName();
            case "57":            return Network.YOUDAO.getNetworkName();
            case "58":            return Network.ALIBC.getNetworkName();
            case "59":            return Network.QTT.getNetworkName();
            case "60":            return Network.LINKAI.getNetworkName();
            case "61":            return Network.JAD.getNetworkName();
            case "62":            return Network.TOPON.getNetworkName();
            case "63":            return Network.TRADPLUS.getNetworkName();
            case "64":            return Network.MEISHU.getNetworkName();
            case "65":            return Network.APPLOVIN_EXCHANGE.getNetworkName();
            // This is also the result for "99", the fallback code from normalizeNetworkCode, so an
            // unrecognised input to that method ends up here when the two calls are chained.
            default:              return "UNKNOWN";
        }
    }

    /**
     * Converts a network code to the code used by toNetworkName; unknown codes give "99".
     */
    public static String normalizeNetworkCode(String networkCode) {
        // The table maps each of its 57 input codes to a different output, and every output other
        // than "99" is a case in toNetworkName, so chaining the two never loses a known code.
        // Inputs and outputs share digits but not meanings. For example "3" becomes "4"
        // (APPLOVIN), while toNetworkName("3") would give FACEBOOK. Passing an already-converted
        // code through again therefore changes it, so call this once per value. Matching is exact,
        // and null throws as in toNetworkName.
        switch (networkCode) {
            case "1":             return "9";
            case "2":             return "2";
            case "3":             return "4";
            case "4":             return "10";
            case "5":             return "3";
            case "6":             return "8";
            // Input "7" is valid here, although "7" alone is not a case in toNetworkName. It
            // becomes "0", which toNetworkName resolves to MOPUB.
            case "7":             return "0";
            case "8":             return "6";
            case "9":             return "22";
            case "10":            return "18";
            case "11":            return "17";
            case "12":            return "11";
            case "13":            return "1";
            case "14":            return "31";
            case "15":            return "32";
            case "16":            return "26";
            case "17":            return "12";
            case "18":            return "19";
            case "19":            return "20";
            case "20":            return "33";
            case "21":            return "34";
            case "22":            return "35";
            case "23":            return "24";
            case "24":            return "30";
            case "25":            return "25";
            case "26":            return "28";
            case "27":            return "29";
            case "28":            return "27";
            case "29":            return "36";
            case "30":            return "38";
            case "31":            return "39";
            case "32":            return "40";
            case "33":            return "44";
            case "34":            return "45";
            case "35":            return "46";
            case "36":            return "47";
            case "37":            return "48";
            case "38":            return "51";
            case "39":            return "49";
            case "40":            return "52";
            case "41":            return "53";
            case "42":            return "54";
            case "43":            return "55";
            case "44":            return "56";
            case "45":            return "42";
            case "46":            return "57";
            case "47":            return "5";
            case "48":            return "37";
            case "49":            return "58";
            case "50":            return "59";
            case "51":            return "60";
            case "52":            return "61";
            case "53":            return "50";
            case "54":            return "62";
            case "55":            return "64";
            case "56":            return "63";
            case "57":            return "65";
            // "99" is not a case in toNetworkName, so an unknown code stays unknown after the
            // second step instead of being mistaken for a real network.
            default:              return "99";
        }
    }

    /**
     * Converts an ad format code to another code; unknown codes give "4".
     */
    public static String toLegacyCode(String code) {
        // Takes the same input codes as toAdFormat, so for example "4" (reward) becomes "2" and
        // "7" (splash) becomes "5". "3" keeps its value. The known outputs are "0", "1", "2", "3",
        // "5" and "6", none of which equals the fallback "4". A caller can therefore tell an
        // unrecognised format from a recognised one.
        switch (code) {
            case "1": return "0";
            case "2": return "1";
            case "3": return "3";
            case "4": return "2";
            case "7": return "5";
            case "8": return "6";
            // Any other input, including "5", "6" or an empty string, yields "4". A null argument
            // throws NullPointerException before this branch is reached.
            default: return "4";
        }
    }

    // ==================== 广告格式解析 ====================

    /**
     * 广告格式码 → 格式名称
     */
    public static String toAdFormat(String code) {
        // Uses the same six keys as toLegacyCode. The fallback here is lowercase "unknown", unlike
        // the uppercase "UNKNOWN" from toNetworkName, so a caller comparing results from both
        // methods must check each spelling separately.
        switch (code) {
            case "1": return "banner";
            case "2": return "interstitial";
            case "3": return "native";
            case "4": return "reward";
            case "7": return "splash";
            case "8": return "feedList";
            // Codes "5" and "6" have no format in this table, so they land here along with any
            // other input.
            default: return "unknown";
        }
    }
}
