// Stand-in for the Lyrebird effects library's ValueChangedListener: receives an integer value
// (such as a slider position) whenever it changes.
package com.lyrebirdstudio.lyrebirdlibrary.listener;

public interface ValueChangedListener {

    void onValueChanged(int value);
}
