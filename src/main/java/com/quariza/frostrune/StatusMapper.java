package com.quariza.frostrune;

/** A download status as the button shows it: 1 active, 2 paused, 3 ended (cancelled, failed, finished). */
final class StatusMapper {
    static int toState(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                return 1;
            case -2:
                return 2;
            case -4:
            case -3:
            case -1:
                return 3;
            default:
                return 0;
        }
    }
}
