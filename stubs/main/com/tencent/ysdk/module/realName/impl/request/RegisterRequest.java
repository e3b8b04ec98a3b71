// Stand-in for the YSDK vendor SDK (no registry serves it): the real-name registration request.
package com.tencent.ysdk.module.realName.impl.request;

public class RegisterRequest {
    public String name;
    /** Index into the identity type list; "0" is the resident identity card. */
    public String identityType;
    public String identityNum;
}
