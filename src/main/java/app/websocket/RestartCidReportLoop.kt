/*
 * Replaces the push reporter's CID report job: under its lock, it cancels any old job and launches
 * reportCidLoop in the reporter's app scope.
 */
package app.websocket

import push.reportCidLoop
import kotlinx.coroutines.launch

/** 登录成功后重启 CidReporter 的上报循环：取消旧 job 再启动新的。 */
fun RestartCidReportLoop(client : WsClient) {
    val reporter = client.pushCidReporter
    synchronized(reporter.lock) {
        reporter.reportJob?.cancel()
        reporter.reportJob = reporter.appScope.launch { reportCidLoop(reporter) }
    }
}
