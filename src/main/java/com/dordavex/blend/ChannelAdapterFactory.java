/*
 * Lazy singleton that hands out channel adapters. getAdapters passes each name in an array through
 * getAdapter and keeps only the non-null results.
 */
package com.dordavex.blend;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.utils.RHExcaption;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取适配器对象工厂
 */
class ChannelAdapterFactory {
	private String channelName;

	private ChannelAdapterFactory() {
	}

	static ChannelAdapterFactory instance;

	/**
	 * The first call creates the single instance and later calls return it. There is no
	 * synchronization.
	 */
	public static ChannelAdapterFactory getInstance() {
		if (instance == null) {
			instance = new ChannelAdapterFactory();
		}
		return instance;
	}

	/**
	 * 通过反射初始化对象
	 */
	private Object createInstance(String clsName) throws RHExcaption {
		// Loads the class by name and calls its no-arg constructor. Each of the three reflective
		// failures is wrapped in RHExcaption.
		try {
			Class<?> cls = Class.forName(clsName);
			return cls.newInstance();
		} catch (ClassNotFoundException e) {
			throw new RHExcaption(e);
		} catch (InstantiationException e) {
			throw new RHExcaption(e);
		} catch (IllegalAccessException e) {
			throw new RHExcaption(e);
		}
	}

	/**
	 * 获取渠道适配器
	 * 
	 * @param channelName 渠道名称，为null时表示没有第三方渠道
	 */
	IAdapter getAdapter(String channelName) throws RHExcaption {
		IAdapter adapter = null;
		if (channelName != null) {
			// The adapter is always the one fixed IAdapterImpl class, whatever the channel name.
			adapter = new IAdapterImpl();
			if (adapter == null) {
				throw new RHExcaption(channelName + "has not exit");
			}
		}
		return adapter;
	}

	/**
	 * 批量获取渠道适配器
	 */
	List<IAdapter> getAdapters(String[] channels) throws RHExcaption {
		List<IAdapter> result = new ArrayList<IAdapter>();
		
		// A null array returns null rather than an empty list. A null name inside the array adds
		// nothing, because getAdapter returns null for it.
		if (channels == null) {
			result = null;
		} else {
			for (String name : channels) {
				IAdapter adapter = getAdapter(name);
				if (adapter != null) {
					result.add(adapter);
				}
			}
		}

		return result;
	}
}
