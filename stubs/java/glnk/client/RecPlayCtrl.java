// Stand-in for the camera SDK's (glnk) SD-card playback commands.
package glnk.client;

public enum RecPlayCtrl {
    Play_Ctrl_Start, Play_Ctrl_Pause, Play_Ctrl_Resume, Play_Ctrl_Stop, Play_Ctrl_Plus, Play_Ctrl_Minus,
    Play_Ctrl_SeekTo
}
