// Stand-in for the YSDK vendor SDK (no registry serves it): the hotfix marker class that YSDK classes
// reference so a patch can replace them. The stand-in loads no patches, so it holds nothing.
package com.tencent.ysdk.framework.hotfix.impl;

public class Fix {
}
