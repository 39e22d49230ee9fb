/*
 * Integer result codes; init passes INITCOMPLETE (39) to its listener.
 */
package com.ixmeria.sdklib.open;

public class IxmeRiaGameCode {
    //错误
    public static final int ERROR = 3;
    //初始化完成
    public static final int INITCOMPLETE= 39;
}
