package com.calrelio.circlepictureborderframepropic.creation;

/**
 * The picture just saved by the editor, shown and shared as Activity_Share does.
 */
public class Activity_View extends Activity_Share {
}
