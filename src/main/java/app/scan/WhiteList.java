package app.scan;

import android.content.Context;

import app.callback.PackageListener;
import com.velvovex.cleaner.StringDecryptor;

import java.util.ArrayList;

/**
 * 白名单
 */
public class WhiteList {

	static {
		StringDecryptor.decrypt("");
	}
	private static WhiteList instance;
	private ArrayList<PackageListener> listeners = new ArrayList<>();
	private ArrayList<String> items = new ArrayList<>();

	public static WhiteList getInstance(Context context) {
		if (instance == null) {
			instance = new WhiteList();
		}
		return instance;
	}

	private WhiteList() {
	}

	public void addListener(PackageListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	public void addItem(String item) {
		if (!items.contains(item)) {
			items.add(item);
			for (PackageListener listener : listeners) {
				listener.onItemAdded(item);
			}
		}
	}

	public void removeItem(String item) {
		if (items.contains(item)) {
			items.remove(item);
			for (PackageListener listener : listeners) {
				listener.onItemRemoved(item);
			}
		}
	}

	public void removeListener(PackageListener item) {
		if (!listeners.remove(item)) {
			listeners.remove(item);
		}
	}

	public void deleteItem(String item) {
		if (items.contains(item)) {
			items.remove(item);
			for (PackageListener listener : listeners) {
				listener.onItemDeleted(item);
			}
		}
	}

	public boolean containsItem(String item) {
		return items.contains(item);
	}
	public ArrayList<String> getItems() {
		return items;
	}
}
