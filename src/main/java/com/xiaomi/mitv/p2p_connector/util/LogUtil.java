/*
 * Routes tagged log messages to Android's Log until initLogger has run, and afterwards to one
 * logback logger that writes both to daily rolling files and to logcat. Each level method checks
 * sHasInit and either forwards tag and message unchanged or folds the tag into the text as "[tag]
 * msg". initLogger configures the appenders once, and later calls change nothing, so the first
 * path and level stay in force.
 */
package com.xiaomi.mitv.p2p_connector.util;

import android.util.Log;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.util.FileSize;

import org.slf4j.LoggerFactory;

public class LogUtil {
    private static Logger logger;
    /**
     * Set at the end of initLogger, after logger has been assigned and its appenders added.
     */
    static boolean sHasInit;
    public static void v(String tag, String msg) {
        if (!sHasInit) {
            Log.v(tag, msg);
            return;
        }
        // Logback has no verbose level, so v logs at trace, matching the VERBOSE mapping in
        // transLevel.
        logger.trace("[" + tag + "] " + msg);
    }

    public static void d(String tag, String msg) {
        if (!sHasInit) {
            Log.d(tag, msg);
            return;
        }
        logger.debug("[" + tag + "] " + msg);
    }

    public static void i(String tag, String msg) {
        if (!sHasInit) {
            Log.i(tag, msg);
            return;
        }
        logger.info("[" + tag + "] " + msg);
    }

    public static void w(String tag, String msg) {
        if (!sHasInit) {
            Log.w(tag, msg);
            return;
        }
        logger.warn("[" + tag + "] " + msg);
    }

    public static void e(String tag, String msg) {
        if (!sHasInit) {
            Log.e(tag, msg);
            return;
        }
        logger.error("[" + tag + "] " + msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (!sHasInit) {
            Log.e(tag, msg, tr);
            return;
        }
        logger.error("[" + tag + "] " + msg, tr);
    }

    /**
     * Maps VERBOSE to TRACE, INFO and WARN to their namesakes, and both ERROR and FATAL to ERROR;
     * DEBUG and any other value map to DEBUG. A null argument throws NullPointerException at the
     * switch.
     */
    private static ch.qos.logback.classic.Level transLevel(Level levelEnum) {
        ch.qos.logback.classic.Level level;
        switch(levelEnum) {
            case VERBOSE:
                level = ch.qos.logback.classic.Level.TRACE;
                break;
            case DEBUG:
            default:
                level = ch.qos.logback.classic.Level.DEBUG;
                break;
            case INFO:
                level = ch.qos.logback.classic.Level.INFO;
                break;
            case WARN:
                level = ch.qos.logback.classic.Level.WARN;
                break;
            case ERROR:
            case FATAL:
                level = ch.qos.logback.classic.Level.ERROR;
                break;
        }
        return level;
    }

    /**
     * If configuration throws, for example on a null level, sHasInit stays false and messages keep
     * going to Android's Log.
     */
    public static void initLogger(String path, Level levelEnum) {
        if (!sHasInit) {
            String loggerName = "p2p_connector";
            LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();

            RollingFileAppender<ILoggingEvent> rfAppender = new RollingFileAppender<>();
            rfAppender.setAppend(true);
            rfAppender.setContext(lc);
            TimeBasedRollingPolicy<ILoggingEvent> rollingPolicy = new TimeBasedRollingPolicy<>();
            // The date token in the pattern makes the policy start a new file each day, named
            // after that day, under path.
            rollingPolicy.setFileNamePattern(path + "/log-%d{yyyy-MM-dd}.log");
            rollingPolicy.setParent(rfAppender);
            rollingPolicy.setContext(lc);
            // Keeps at most 10 rolled periods and 20 MB in total and deletes older files, also at
            // startup because of cleanHistoryOnStart.
            rollingPolicy.setMaxHistory(10);
            rollingPolicy.setTotalSizeCap(FileSize.valueOf("20 mb"));
            rollingPolicy.setCleanHistoryOnStart(true);
            rollingPolicy.start();
            rfAppender.setRollingPolicy(rollingPolicy);

            PatternLayoutEncoder encoder = new PatternLayoutEncoder();
            // Each file line holds the timestamp in ISO 8601 in the Asia/Shanghai time zone, the
            // first letter of the level (INFO becomes I), the thread name and the message,
            // separated by bars.
            encoder.setPattern("%d{ISO8601, Asia/Shanghai}|%.-1level|%thread|%msg%n");
            encoder.setContext(lc);
            encoder.start();
            rfAppender.setEncoder(encoder);
            rfAppender.start();


            // logcat appender
            PatternLayoutEncoder logcatTagEncoder = new PatternLayoutEncoder();
            logcatTagEncoder.setContext(lc);
            // Logcat lines carry the thread and the message but no timestamp or level column.
            logcatTagEncoder.setPattern("P2P_CONNECTOR|%thread|%msg%n");
            logcatTagEncoder.start();

            LogcatAppender logcatAppender = new LogcatAppender();
            logcatAppender.setContext(lc);
            logcatAppender.setEncoder(logcatTagEncoder);
            logcatAppender.start();

            logger = (Logger) LoggerFactory.getLogger(loggerName);
            logger.addAppender(rfAppender);
            logger.addAppender(logcatAppender);
            // The level is set on the logger, so messages below it are dropped before they reach
            // either appender.
            logger.setLevel(transLevel(levelEnum));
        }

        // Set even when the logger was already initialized, so a repeated call reconfigures
        // nothing, including the level.
        sHasInit = true;
    }

    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        FATAL;
    }
}
