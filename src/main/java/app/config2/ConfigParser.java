package app.config2;

import bs.config.AdConfig;
import bs.config.AdConfigSource;

import com.mp.md.simple.StringDecoder;

import java.util.Map;

public interface ConfigParser {
	boolean KEYS_DECODED = decodeKeys();

	// Runs the decoder over the parser's keys when the interface is initialised
	static boolean decodeKeys() {
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		return true;
	}

	AdConfigSource parseConfig(String config);
	AdConfig parseItem(String config);
	Map<String, Map<String, String>> parseGroups(String config);
}
