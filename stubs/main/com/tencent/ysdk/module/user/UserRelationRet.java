// Stand-in for the YSDK vendor SDK (no registry serves it): a user info query result.
package com.tencent.ysdk.module.user;

import java.util.Vector;

public class UserRelationRet {
    public Vector<PersonInfo> persons = new Vector<PersonInfo>();
}
