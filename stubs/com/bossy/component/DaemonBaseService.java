// Stand-in for the Bossy keep-alive daemon's base service: a plain Service (no daemon process is spawned).
package com.bossy.component;

import android.app.Service;

public abstract class DaemonBaseService extends Service {
}
