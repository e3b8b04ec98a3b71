/*
 * Selects files whose names start with "cid" plus the owning store's rhAppId, so CidLoginFileStore
 * can find and delete earlier saves for that id.
 */
package com.dordavex.rh.utils.cidlogin;

import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;

class CidFileFilter implements FilenameFilter {
    final  CidLoginFileStore owner;
    CidFileFilter(CidLoginFileStore owner){
        this.owner = owner ;
    }
    @Override
    public boolean accept(File dir, String filename) {
        Log.v("blend",filename+"----------"+"cid"+owner.rhAppId);
        return filename.startsWith("cid"+owner.rhAppId);
    }
}
