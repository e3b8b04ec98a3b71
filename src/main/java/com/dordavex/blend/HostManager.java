/*
 * Keeps an ordered list of hosts and builds http URLs from it, moving to the next host after every
 * three recorded failures. Depending on Constants.platform the list holds one fixed host, or the
 * primary host followed by the fallback; the rh.host system property can override the primary.
 * getUrl picks the host from failureCount, and rotateHost advances or resets that count.
 */
package com.dordavex.blend;

import com.dordavex.rh.config.Constants;

import java.util.ArrayList;
import java.util.List;

public class HostManager{
    public final static String PROTOCOL = "http://";
    private static HostManager instance = null;
    private String primaryHost = System.getProperty("rh.host", "service-two.example");
    private String fallbackHost = "service-two.example";
    private List<String> hosts = null;
    private int failureCount = 0;

    private HostManager() {
        hosts = new ArrayList<>();
        if (Constants.platform.equals("")) {
            hosts.add("service-one.example");
        }else{
            hosts.add(primaryHost);
            hosts.add(fallbackHost);
        }
    }

    public static HostManager getInstance() {
        if (instance == null) {
            synchronized (HostManager.class) {
                if (instance == null) {
                    instance = new HostManager();
                }
            }
        }
        return instance;
    }

    private String buildUrl(String host, String path) {
        return PROTOCOL + host + path;
    }

    /**
     * With two hosts, failureCount 0 to 2 selects the first host, 3 to 5 the second, and 6 wraps
     * back to the first.
     */
    public String getUrl(String path) {
        //如果failureCount / 3 大于 hosts.size() 数组最大个数则 取第一个元素 0
        int index = failureCount / 3;
        if(index > hosts.size() -1 ){
            index = 0;
        }
        return buildUrl(hosts.get(index), path);
    }

    /**
     * With two hosts the count rises from 0 to 6, and the call made at 6 resets it to 0, because
     * 6/3 = 2 exceeds the last index 1.
     */
    public void rotateHost(){
        if (failureCount / 3 > hosts.size() - 1) {
            failureCount = 0;
        } else {
            failureCount = failureCount + 1;
        }
    }

}
