/*
 * Declares a callback that receives an integer code and a Bundle of data.
 */
package com.ixmeria.sdklib.open;

import android.os.Bundle;

public interface IxmeRiaGameOnProcessListener {
    void finishProcess(int code, Bundle data);
}
