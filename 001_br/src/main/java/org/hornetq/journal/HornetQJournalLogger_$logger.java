/*
 * Turns each journal event into one JBoss Logging call that puts a fixed message ID in front of a
 * java.text.MessageFormat pattern and passes the event's arguments to the wrapped Logger. The
 * constructor hands that Logger to DelegatingBasicLogger, and every method here writes through its
 * log field. No other state is shared, and the methods can be called in any order. Each public
 * method fixes a level, an optional Throwable and the pattern returned by a protected $str
 * accessor. IDs starting HQ141 log at INFO, those starting HQ142 at WARN, and those starting HQ144
 * at ERROR.
 */
package org.hornetq.journal;

import java.io.Serializable;

import org.hornetq.core.journal.impl.JournalFile;
import org.jboss.logging.BasicLogger;
import org.jboss.logging.DelegatingBasicLogger;
import org.jboss.logging.Logger;

/**
 * Implements both the journal logger interface and BasicLogger. The plain BasicLogger methods are
 * inherited from the delegating superclass, so one instance also serves as a general logger over
 * the same target.
 */
public class HornetQJournalLogger_$logger extends DelegatingBasicLogger implements Serializable, HornetQJournalLogger, BasicLogger {
    /**
     * Fixed serial version for the Serializable contract. Changing it makes instances serialized
     * under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private static final String projectCode = "HQ";
    /**
     * Passed as the first logv argument so the logging backend skips this class's frames when it
     * works out the caller. The reported source location is then the journal code that raised the
     * event, not this wrapper.
     */
    private static final java.lang.String FQCN = HornetQJournalLogger_$logger.class.getName();
    /**
     * Patterns are MessageFormat text, where {n} is replaced by the n-th argument after the
     * pattern. The placeholders in each pattern must match the arguments its method passes.
     */
    private static final java.lang.String seqOutOfOrder = "Sequence out of order on journal";
    private static final java.lang.String errorSubmittingWrite = "Exception on submitting write";
    private static final java.lang.String compactReadError = "Error on reading compacting for {0}";
    private static final java.lang.String errorSchedulingCompacting = "Error scheduling compacting";
    private static final java.lang.String compactingWithNoAddRecord = "Could not find add Record information for record {0} during compacting";
    private static final java.lang.String fileFinalizedWhileOpen = "Asynchronous File: {0} being finalized with opened state";
    private static final java.lang.String errorPushingFile = "Error pushing opened file";
    private static final java.lang.String preparedTXIncomplete = "Prepared transaction {0} was not considered completed, it will be ignored";
    /**
     * Two placeholders, filled from ioError's code and message in that order.
     */
    private static final java.lang.String ioError = "IOError code {0}, {1}";
    private static final java.lang.String incompatibleNativeLibrary = "You have a native library with a different version than expected";
    private static final java.lang.String errorCompacting = "Error compacting";
    private static final java.lang.String uncomittedTxFound = "Uncommitted transaction with id {0} found and discarded";
    private static final java.lang.String startingThread = "starting thread for sync speed test";
    private static final java.lang.String errorRetrievingID = "Error retrieving ID part of the file name {0}";
    private static final java.lang.String tempFilesLeftOpen = "Temporary files were left unnatended after a crash on journal directory, deleting invalid files now";
    private static final java.lang.String timeoutOnPollerShutdown = "Timed out on AIO poller shutdown";
    /**
     * {0} receives a Double and {1} a Long. MessageFormat formats both with the locale's number
     * format, so in an English locale a rate of 1234567.5 prints as 1,234,567.5, with at most
     * three fraction digits.
     */
    private static final java.lang.String writeRate = "Write rate = {0} bytes / sec or {1} MiB / sec";
    private static final java.lang.String deletingOrphanedFile = "Deleting orphaned file {0}";
    private static final java.lang.String errorReplayingCommands = "Error replaying pending commands after compacting";
    private static final java.lang.String errorCompletingCallback = "Error completing callback";
    private static final java.lang.String txMissingElements = "Transaction {0} is missing elements so the transaction is being ignored";
    private static final java.lang.String runningJournalBlast = "*** running direct journal blast: {0}";
    private static final java.lang.String deletingFile = "Deleting {0} as it does not have the configured size";
    private static final java.lang.String noRecordDuringCompactReplay = "Can not find record {0} during compact replay";
    private static final java.lang.String failedToPerfBlast = "Failed to performance blast";
    private static final java.lang.String callbackError = "AIO Callback Error: {0}";
    private static final java.lang.String flushRate = "Flush rate = {0} flushes / sec";
    private static final java.lang.String fileTooSmall = "A Free File is less than the maximum data";
    private static final java.lang.String failedToAddFile = "Failed to add file to opened files queue: {0}. This should NOT happen!";
    private static final java.lang.String inconsistencyDuringCompactingDelete = "Inconsistency during compacting: Delete record being read on an existent record (id={0})";
    /**
     * The \n escapes spread the message over three output lines. It takes four arguments; {3} is a
     * Boolean and prints as true or false.
     */
    private static final java.lang.String currentFile = "Current File on the journal is <= the sequence file.getFileID={0} on the dataFiles\nCurrentfile.getFileId={1} while the file.getFileID()={2}\nIs same = ({3})";
    /**
     * Two single quotes are MessageFormat's escape for one apostrophe, so this line logs as
     * Couldn't. The same holds for every doubled quote below.
     */
    private static final java.lang.String couldNotStopJournalExecutor = "Couldn''t stop journal executor after 60 seconds";
    private static final java.lang.String errorWritingData = "Error on writing data! {0} code - {1}";
    private static final java.lang.String fileIdOutOfOrder = "Free File ID out of order";
    private static final java.lang.String couldNotStopCompactor = "Couldn''t stop compactor executor after 120 seconds";
    private static final java.lang.String couldNotRemoveFile = "Could not remove file {0} from the list of data files";
    private static final java.lang.String errorReinitializingFile = "Error reinitializing file {0}";
    /**
     * The quote must stay doubled here above all. A lone quote would open a quoted section, and
     * the {0} after it would print literally instead of the transaction ID.
     */
    private static final java.lang.String compactMergeError = "Couldn''t find tx={0} to merge after compacting";
    private static final java.lang.String checkFiles = "Check Data Files:";
    private static final java.lang.String errorCallingErrorCallback = "Error calling onError callback";
    private static final java.lang.String errorReadingFile = "Error reading journal file";
    private static final java.lang.String timeoutOnWriterShutdown = "Timed out on AIO writer shutdown";
    private static final java.lang.String errorStartingPoller = "Error starting poller";
    /**
     * The 0 and 1 suffixes keep apart the patterns of the two errorClosingFile overloads.
     */
    private static final java.lang.String errorClosingFile0 = "Error closing file";
    private static final java.lang.String errorClosingFile1 = "Couldn''t get lock after 60 seconds on closing Asynchronous File: {0}";
    private static final java.lang.String couldNotCompleteTask = "Executor on file {0} couldn''t complete its tasks in 60 seconds.";
    private static final java.lang.String couldNotGetLock = "Could not get lock after 60 seconds on closing Asynchronous File: {0}";
    private static final java.lang.String inconsistencyDuringCompacting = "Inconsistency during compacting: CommitRecord ID = {0} for an already committed transaction during compacting";
    private static final java.lang.String errorDeletingFile = "Failed to delete file {0}";
    private static final java.lang.String errorOnIOCallback = "Error on IO callback, {0}";
    private static final java.lang.String errorOpeningFile = "Could not open a file in 60 Seconds";

    /**
     * Stores the target Logger in the superclass. Every event method calls logv on it, so a null
     * Logger makes the first event throw NullPointerException.
     */
    public HornetQJournalLogger_$logger(Logger log) {
        super(log);
    }

    @Override
    public final void seqOutOfOrder() {
        // Builds the message by prefixing the fixed ID to the pattern before formatting, so this
        // logs "HQ141006: Sequence out of order on journal" at INFO. The null third argument means
        // no throwable is attached.
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141006: " + seqOutOfOrder$str());
    }

    /**
     * Returns the pattern for its event method. The event method is final, but this accessor is
     * protected and non-final, so it is the one point where a subclass can change the wording
     * without changing the ID, level or arguments.
     */
    protected String seqOutOfOrder$str() {
        return seqOutOfOrder;
    }

    @Override
    public final void errorSubmittingWrite(Throwable e) {
        // A Throwable passed as the third logv argument is attached to the record, so the backend
        // can print its stack trace. The pattern has no placeholder, so nothing from e enters the
        // message text.
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142034: " + errorSubmittingWrite$str());
    }

    protected String errorSubmittingWrite$str() {
        return errorSubmittingWrite;
    }

    @Override
    public final void compactReadError(JournalFile file) {
        // The JournalFile fills {0} through its string form, so what appears in the log depends on
        // that type's toString.
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142011: " + compactReadError$str(), file);
    }

    protected String compactReadError$str() {
        return compactReadError;
    }

    @Override
    public final void errorSchedulingCompacting(Throwable e) {
        // Same shape as the WARN methods, but the ERROR level places the record where ERROR-only
        // log configurations still show it.
        log.logv(FQCN, Logger.Level.ERROR, e, "HQ144004: " + errorSchedulingCompacting$str());
    }

    protected String errorSchedulingCompacting$str() {
        return errorSchedulingCompacting;
    }

    @Override
    public final void compactingWithNoAddRecord(Long id) {
        // The boxed Long fills {0}. MessageFormat prints a null argument as the word null instead
        // of failing.
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142006: " + compactingWithNoAddRecord$str(), id);
    }

    protected String compactingWithNoAddRecord$str() {
        return compactingWithNoAddRecord;
    }

    @Override
    public final void fileFinalizedWhileOpen(String fileName) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142002: " + fileFinalizedWhileOpen$str(), fileName);
    }

    protected String fileFinalizedWhileOpen$str() {
        return fileFinalizedWhileOpen;
    }

    @Override
    public final void errorPushingFile(Exception e) {
        log.logv(FQCN, Logger.Level.ERROR, e, "HQ144002: " + errorPushingFile$str());
    }

    protected String errorPushingFile$str() {
        return errorPushingFile;
    }

    @Override
    public final void preparedTXIncomplete(Long id) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142013: " + preparedTXIncomplete$str(), id);
    }

    protected String preparedTXIncomplete$str() {
        return preparedTXIncomplete;
    }

    @Override
    public final void ioError(int errorCode, String errorMessage) {
        // The int code is boxed because logv takes its format arguments as Objects. ioError(5,
        // "EIO") logs "HQ144006: IOError code 5, EIO" at ERROR.
        log.logv(FQCN, Logger.Level.ERROR, null, "HQ144006: " + ioError$str(), Integer.valueOf(errorCode), errorMessage);
    }

    protected String ioError$str() {
        return ioError;
    }

    @Override
    public final void incompatibleNativeLibrary() {
        // No arguments: the message text is fixed apart from its ID prefix.
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142000: " + incompatibleNativeLibrary$str());
    }

    protected String incompatibleNativeLibrary$str() {
        return incompatibleNativeLibrary;
    }

    @Override
    public final void errorCompacting(Throwable e) {
        log.logv(FQCN, Logger.Level.ERROR, e, "HQ144003: " + errorCompacting$str());
    }

    protected String errorCompacting$str() {
        return errorCompacting;
    }

    @Override
    public final void uncomittedTxFound(Long id) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142015: " + uncomittedTxFound$str(), id);
    }

    protected String uncomittedTxFound$str() {
        return uncomittedTxFound;
    }

    @Override
    public final void startingThread() {
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141002: " + startingThread$str());
    }

    protected String startingThread$str() {
        return startingThread;
    }

    @Override
    public final void errorRetrievingID(Throwable e, String fileName) {
        // The Throwable comes first in the signature but goes into the attachment slot, and only
        // fileName is a format argument, filling {0}.
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142031: " + errorRetrievingID$str(), fileName);
    }

    protected String errorRetrievingID$str() {
        return errorRetrievingID;
    }

    @Override
    public final void tempFilesLeftOpen() {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142018: " + tempFilesLeftOpen$str());
    }

    protected String tempFilesLeftOpen$str() {
        return tempFilesLeftOpen;
    }

    @Override
    public final void timeoutOnPollerShutdown(Exception e) {
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142022: " + timeoutOnPollerShutdown$str());
    }

    protected String timeoutOnPollerShutdown$str() {
        return timeoutOnPollerShutdown;
    }

    @Override
    public final void writeRate(Double rate, Long mibPerSecond) {
        // With rate 1048576.0 and mibPerSecond 1, this logs "HQ141003: Write rate = 1,048,576
        // bytes / sec or 1 MiB / sec" in an English locale. The two values are logged as given;
        // neither is derived from the other here.
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141003: " + writeRate$str(), rate, mibPerSecond);
    }

    protected String writeRate$str() {
        return writeRate;
    }

    @Override
    public final void deletingOrphanedFile(String fileToDelete) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142019: " + deletingOrphanedFile$str(), fileToDelete);
    }

    protected String deletingOrphanedFile$str() {
        return deletingOrphanedFile;
    }

    @Override
    public final void errorReplayingCommands(Throwable e) {
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142028: " + errorReplayingCommands$str());
    }

    protected String errorReplayingCommands$str() {
        return errorReplayingCommands;
    }

    @Override
    public final void errorCompletingCallback(Throwable e) {
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142024: " + errorCompletingCallback$str());
    }

    protected String errorCompletingCallback$str() {
        return errorCompletingCallback;
    }

    @Override
    public final void txMissingElements(Long id) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142014: " + txMissingElements$str(), id);
    }

    protected String txMissingElements$str() {
        return txMissingElements;
    }

    @Override
    public final void runningJournalBlast(Integer numIts) {
        // The Integer fills {0} after the literal asterisks, so runningJournalBlast(1000) logs
        // "*** running direct journal blast: 1,000" in an English locale.
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141000: " + runningJournalBlast$str(), numIts);
    }

    protected String runningJournalBlast$str() {
        return runningJournalBlast;
    }

    @Override
    public final void deletingFile(JournalFile file) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142009: " + deletingFile$str(), file);
    }

    protected String deletingFile$str() {
        return deletingFile;
    }

    @Override
    public final void noRecordDuringCompactReplay(Long id) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142007: " + noRecordDuringCompactReplay$str(), id);
    }

    protected String noRecordDuringCompactReplay$str() {
        return noRecordDuringCompactReplay;
    }

    @Override
    public final void failedToPerfBlast(Throwable e) {
        log.logv(FQCN, Logger.Level.ERROR, e, "HQ144005: " + failedToPerfBlast$str());
    }

    protected String failedToPerfBlast$str() {
        return failedToPerfBlast;
    }

    @Override
    public final void callbackError(String error) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142003: " + callbackError$str(), error);
    }

    protected String callbackError$str() {
        return callbackError;
    }

    @Override
    public final void flushRate(Double rate) {
        // A single Double fills {0}, formatted with locale grouping and up to three fraction
        // digits, like writeRate's first argument.
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141004: " + flushRate$str(), rate);
    }

    protected String flushRate$str() {
        return flushRate;
    }

    @Override
    public final void fileTooSmall() {
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141009: " + fileTooSmall$str());
    }

    protected String fileTooSmall$str() {
        return fileTooSmall;
    }

    @Override
    public final void failedToAddFile(JournalFile nextOpenedFile) {
        // The file object fills {0}. The rest of the text, including the emphasis, is fixed in the
        // pattern.
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142010: " + failedToAddFile$str(), nextOpenedFile);
    }

    protected String failedToAddFile$str() {
        return failedToAddFile;
    }

    @Override
    public final void inconsistencyDuringCompactingDelete(Long recordID) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142005: " + inconsistencyDuringCompactingDelete$str(), recordID);
    }

    protected String inconsistencyDuringCompactingDelete$str() {
        return inconsistencyDuringCompactingDelete;
    }

    @Override
    public final void currentFile(Long fileID, Long id, Long fileFileID, Boolean isSame) {
        // Arguments go to logv in the same order as {0} to {3}. fileID, id and fileFileID are all
        // Long, so swapping two of them compiles and silently mislabels the output.
        // currentFile(7L, 8L, 7L, false) ends with "Is same = (false)".
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141007: " + currentFile$str(), fileID, id, fileFileID, isSame);
    }

    protected String currentFile$str() {
        return currentFile;
    }

    @Override
    public final void couldNotStopJournalExecutor() {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142017: " + couldNotStopJournalExecutor$str());
    }

    protected String couldNotStopJournalExecutor$str() {
        return couldNotStopJournalExecutor;
    }

    @Override
    public final void errorWritingData(Throwable e, String errorMessage, Integer errorCode) {
        // {0} takes the message and {1} the code, the reverse of ioError's order.
        // errorWritingData(e, "disk full", 28) logs "HQ142027: Error on writing data! disk full
        // code - 28" with e attached.
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142027: " + errorWritingData$str(), errorMessage, errorCode);
    }

    protected String errorWritingData$str() {
        return errorWritingData;
    }

    @Override
    public final void fileIdOutOfOrder() {
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141008: " + fileIdOutOfOrder$str());
    }

    protected String fileIdOutOfOrder$str() {
        return fileIdOutOfOrder;
    }

    @Override
    public final void couldNotStopCompactor() {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142016: " + couldNotStopCompactor$str());
    }

    protected String couldNotStopCompactor$str() {
        return couldNotStopCompactor;
    }

    @Override
    public final void couldNotRemoveFile(JournalFile file) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142008: " + couldNotRemoveFile$str(), file);
    }

    protected String couldNotRemoveFile$str() {
        return couldNotRemoveFile;
    }

    @Override
    public final void errorReinitializingFile(Throwable e, JournalFile file) {
        // The Throwable is attached while the JournalFile fills {0}, so both the file and the
        // stack trace reach the log.
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142033: " + errorReinitializingFile$str(), file);
    }

    protected String errorReinitializingFile$str() {
        return errorReinitializingFile;
    }

    @Override
    public final void compactMergeError(Long id) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142012: " + compactMergeError$str(), id);
    }

    protected String compactMergeError$str() {
        return compactMergeError;
    }

    @Override
    public final void checkFiles() {
        log.logv(FQCN, Logger.Level.INFO, null, "HQ141005: " + checkFiles$str());
    }

    protected String checkFiles$str() {
        return checkFiles;
    }

    @Override
    public final void errorCallingErrorCallback(Throwable e) {
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142025: " + errorCallingErrorCallback$str());
    }

    protected String errorCallingErrorCallback$str() {
        return errorCallingErrorCallback;
    }

    @Override
    public final void errorReadingFile(Throwable e) {
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142032: " + errorReadingFile$str());
    }

    protected String errorReadingFile$str() {
        return errorReadingFile;
    }

    @Override
    public final void timeoutOnWriterShutdown(Throwable e) {
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142026: " + timeoutOnWriterShutdown$str());
    }

    protected String timeoutOnWriterShutdown$str() {
        return timeoutOnWriterShutdown;
    }

    @Override
    public final void errorStartingPoller(Exception e) {
        log.logv(FQCN, Logger.Level.ERROR, e, "HQ144001: " + errorStartingPoller$str());
    }

    protected String errorStartingPoller$str() {
        return errorStartingPoller;
    }

    @Override
    public final void errorClosingFile(Throwable e) {
        // Shares its name with the String overload below and is chosen by argument type. This form
        // uses the placeholder-free errorClosingFile0 pattern and attaches the Throwable.
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142029: " + errorClosingFile0$str());
    }

    protected String errorClosingFile0$str() {
        return errorClosingFile0;
    }

    @Override
    public final void errorClosingFile(String fileToDelete) {
        // The String overload uses errorClosingFile1, whose {0} takes the file name, and attaches
        // no throwable. Both overloads log at WARN under different IDs.
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142020: " + errorClosingFile1$str(), fileToDelete);
    }

    protected String errorClosingFile1$str() {
        return errorClosingFile1;
    }

    @Override
    public final void couldNotCompleteTask(Exception e, String name) {
        // The Exception is attached and name fills {0}. The 60 seconds in the text is fixed in the
        // pattern, not taken from any argument.
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142023: " + couldNotCompleteTask$str(), name);
    }

    protected String couldNotCompleteTask$str() {
        return couldNotCompleteTask;
    }

    @Override
    public final void couldNotGetLock(String fileName) {
        // Logs the file name through {0} under its own ID, separate from errorClosingFile's String
        // overload even though their patterns differ only slightly.
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142001: " + couldNotGetLock$str(), fileName);
    }

    protected String couldNotGetLock$str() {
        return couldNotGetLock;
    }

    @Override
    public final void inconsistencyDuringCompacting(Long transactionID) {
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142004: " + inconsistencyDuringCompacting$str(), transactionID);
    }

    protected String inconsistencyDuringCompacting$str() {
        return inconsistencyDuringCompacting;
    }

    @Override
    public final void errorDeletingFile(Object e) {
        // The Object parameter goes into the format arguments while the third logv argument is
        // null. Only its string form fills {0}, and no stack trace is attached even if a Throwable
        // is passed.
        log.logv(FQCN, Logger.Level.ERROR, null, "HQ144000: " + errorDeletingFile$str(), e);
    }

    protected String errorDeletingFile$str() {
        return errorDeletingFile;
    }

    @Override
    public final void errorOnIOCallback(String errorMessage) {
        // The error message string fills {0} after the fixed prefix text.
        log.logv(FQCN, Logger.Level.WARN, null, "HQ142021: " + errorOnIOCallback$str(), errorMessage);
    }

    protected String errorOnIOCallback$str() {
        return errorOnIOCallback;
    }

    @Override
    public final void errorOpeningFile(Throwable e) {
        // Logs at WARN with the Throwable attached. The pattern has no placeholder, so the
        // 60-second figure is fixed text.
        log.logv(FQCN, Logger.Level.WARN, e, "HQ142030: " + errorOpeningFile$str());
    }

    protected String errorOpeningFile$str() {
        return errorOpeningFile;
    }

}
