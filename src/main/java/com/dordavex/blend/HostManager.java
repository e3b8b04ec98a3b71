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
    private int hostIndex = 0;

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

    private String buildUrl(String host, String paramString) {
        return PROTOCOL + host + paramString;
    }

    public String getUrl(String paramString) {
        //如果hostIndex / 3 大于 hosts.size() 数组最大个数则 取第一个元素 0
        int index = hostIndex / 3;
        if(index > hosts.size() -1 ){
            index = 0;
        }
        return buildUrl(hosts.get(index), paramString);
    }

    public void rotateHost(){
        if (hostIndex / 3 > hosts.size() - 1) {
            hostIndex = 0;
        } else {
            hostIndex = hostIndex + 1;
        }
    }

}
