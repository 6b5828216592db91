package history;

import info.dorrarel.mainscreenactivity.Sevice.BackGroundService;

import java.util.TimerTask;

public class HistoryCheckTask extends TimerTask {
    public final BackGroundService service;

    @Override
    public void run() {
        // Sends alarmState as the message code. The handler only starts a fetch when the code is 1.
        service.handler.sendEmptyMessage(service.alarmState);
    }

    public HistoryCheckTask(BackGroundService service) {
        this.service = service;
    }
}
