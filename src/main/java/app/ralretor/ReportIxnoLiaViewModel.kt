/*
 * Holds the state of a network-issue report screen: plan, balance and connectivity LiveData for
 * the automatic diagnosis, speed-test phase, run state and measurements, and device details.
 * One-shot events for the view go through PublishSubjects, and onCleared completes each of them. A
 * speed test runs as startOrStop → startSpeedTest, which hands this model to the
 * SpeedTestController and marks the run pending, and then finishSpeedTest. finishSpeedTest either
 * snapshots the live measurements or pushes stored results back into them. buildResults combines
 * the auto diagnosis, device details, fresh RalreTorSource readings and, when the run completed,
 * the speed-test results into one RalreTorResults.
 */
package app.ralretor

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.repo.DashboardRepository
import app.network.diagnosis.RalreTorSource
import app.network.diagnosis.SpeedTestController
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults
import io.reactivex.subjects.PublishSubject
import quilt.QuiltApi
import support2.RalreTorResponse

class RalreTorViewModel(
    val dashboardRepository: DashboardRepository,
    val quiltApi: QuiltApi,
    val networkStats: RalreTorSource,
    private val speedTestRunner: SpeedTestController
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * When set, buildAutoDiagnosis returns this object instead of deriving the diagnosis from the
     * current states.
     */
    var autoDiagnosis: RalreTorResults.AutoDiagnosis? = null
    /** What the user wrote about the issue on the report screen. */
    @JvmField var details: String? = null

    // Auto-diagnosis state
    val planState = MutableLiveData<PlanState>(PlanState.UnknownPlan)
    val balanceState = MutableLiveData<DataBalanceState>(DataBalanceState.LoadingBalance)
    val connectivityState = MutableLiveData<ConnectivityState>(ConnectivityState.IdleConnectivity)

    // Speed Test Results
    val speedTestPhase = MutableLiveData<SpeedTestPhase>(SpeedTestPhase.DeclinedPhase)
    val speedTestRunState = MutableLiveData<SpeedTestRunState>(SpeedTestRunState.IdleState)
    val latency = MutableLiveData<Long>()
    /**
     * Starts null. updateNextAction treats null as 0, while the results carry it as null.
     */
    val downloadSpeed = MutableLiveData<Float>()
    val serverName = MutableLiveData("")
    val locationName = MutableLiveData("")
    val location = MutableLiveData(RalreTorResults.SpeedTestLocation())
    /**
     * Filled from the live values when a pending run finishes. In a running run, its non-null
     * fields are copied into the LiveData instead.
     */
    var speedTestResults: RalreTorResults.SpeedTestResults? = null

    // Networking data
    var diagnosisResult = MutableLiveData<RalreTorResults>()
    @JvmField var pendingStatus: RalreTorResponse.DataUsage? = null

    var refreshSubject = PublishSubject.create<Boolean>()

    // Device Information
    var msisdn = ""
    val deviceModel = MutableLiveData("")
    val osVersion = MutableLiveData("")
    var appVersion = ""

    // Next-Action Info
    val nextAction = MutableLiveData<NextActionState>(NextActionState.HiddenAction)

    val finishSubject = PublishSubject.create<Int>()
    val errorSubject = PublishSubject.create<String>()
    val navigationSubject = PublishSubject.create<Int>()
    val dialogSubject = PublishSubject.create<Boolean>()
    val loadingSubject = PublishSubject.create<Boolean>()
    val messageResIdSubject = PublishSubject.create<Int>()
    val enableSubject = PublishSubject.create<Boolean>()
    val completeSubject = PublishSubject.create<Boolean>()
    val resultSubject = PublishSubject.create<RalreTorResults>()

    /**
     * ExpiredPlan and UnknownPlan both appear as "-" in the auto diagnosis.
     */
    sealed class PlanState {
        object UnknownPlan : PlanState()
        object BasePlan : PlanState()
        object UnlimitedAddonPlan : PlanState()
        object UnlimitedBoostPlan : PlanState()
        object ExpiredPlan : PlanState()
    }

    sealed class DataBalanceState {
        object LoadingBalance : DataBalanceState()
        object UnknownBalance : DataBalanceState()
        object EmptyBalance : DataBalanceState()
        object ZeroBalance : DataBalanceState()
        object ThrottledBalance : DataBalanceState()
        /**
         * The value strings of Finite and UnlimitedMonthlyAddon become the volume text of the auto
         * diagnosis.
         */
        class Finite(@JvmField val value: String) : DataBalanceState()
        class UnlimitedMonthlyAddon(@JvmField val value: String) : DataBalanceState()
    }

    sealed class ConnectivityState {
        object IdleConnectivity : ConnectivityState()
        object LoadingConnectivity : ConnectivityState()
        object ConnectedConnectivity : ConnectivityState()
        object NoConnectivity : ConnectivityState()
    }

    sealed class SpeedTestPhase {
        object IdlePhase : SpeedTestPhase()
        object DeclinedPhase : SpeedTestPhase()
        object TestingPhase : SpeedTestPhase()
        object CompletedPhase : SpeedTestPhase()
    }

    sealed class NextActionState {
        object HiddenAction : NextActionState()
        object RetryAction : NextActionState()
        object ContinueAction : NextActionState()
    }

    sealed class SpeedTestRunState {
        object IdleState : SpeedTestRunState()
        object PendingState : SpeedTestRunState()
        object RunningState : SpeedTestRunState()
        object CompletedState : SpeedTestRunState()
    }

    override fun onCleared() {
        super.onCleared()
        finishSubject.onComplete()
        errorSubject.onComplete()
        navigationSubject.onComplete()
        dialogSubject.onComplete()
        refreshSubject.onComplete()
        loadingSubject.onComplete()
        messageResIdSubject.onComplete()
        enableSubject.onComplete()
        completeSubject.onComplete()
        resultSubject.onComplete()
        disposables.dispose()
    }

    fun updateNextAction() {
        // && binds tighter than ||, so Retry is chosen on zero balance, on no connectivity, or on
        // a speed of at most 1 while the test isn't declined. For example, no download speed yet
        // and IdlePhase gives 0 ≤ 1, which means Retry. The same state with DeclinedPhase gives
        // Continue.
        if (balanceState.value is DataBalanceState.ZeroBalance ||
            connectivityState.value is ConnectivityState.NoConnectivity ||
            (downloadSpeed.value ?: 0f) <= 1f &&
            speedTestPhase.value !is SpeedTestPhase.DeclinedPhase) {
            // The value is posted, so nextAction.value does not change until the main thread
            // handles the post.
            nextAction.postValue(NextActionState.RetryAction)
        } else {
            nextAction.postValue(NextActionState.ContinueAction)
        }
    }

    fun requestSpeedTest() {
        // With zero balance there is no test to run, so the test is declined straight away and the
        // next action is updated.
        if (balanceState.value is DataBalanceState.ZeroBalance) {
            declineSpeedTest()
        } else {
            speedTestPhase.postValue(SpeedTestPhase.IdlePhase)
        }
    }

    /** The speed test results so far, handed on to the next screen; null before a test ran. */
    fun speedTestData(): RalreTorResults.SpeedTestResults? = speedTestResults

    /** The auto diagnosis of the current states, handed on to the next screen. */
    fun autoDiagnosisData(): RalreTorResults.AutoDiagnosis = buildAutoDiagnosis()

    private fun buildAutoDiagnosis() : RalreTorResults.AutoDiagnosis {
        // Without a preset diagnosis, a new one is derived on every call and is not stored, so it
        // always reflects the states as they are now.
        if (autoDiagnosis == null) {
            val autoPlanInfo = if (planState.value is PlanState.BasePlan) "Base Plan"
            else if (planState.value is PlanState.UnlimitedAddonPlan) "UNLIMITED data add-on"
            else if (planState.value is PlanState.UnlimitedBoostPlan) "UNLIMITED data boost"
            else "-"

            // Every balance state except ThrottledBalance reports "Yes", including the loading and
            // unknown states.
            val autoThrottle = if (balanceState.value is DataBalanceState.ThrottledBalance) "Throttled"
            else "Yes"

            val autoVolume = if (balanceState.value is DataBalanceState.Finite) (balanceState.value as DataBalanceState.Finite).value
            else if (balanceState.value is DataBalanceState.UnlimitedMonthlyAddon) (balanceState.value as DataBalanceState.UnlimitedMonthlyAddon).value
            else if (balanceState.value is DataBalanceState.ZeroBalance || balanceState.value == DataBalanceState.ThrottledBalance) "Zero"
            else "-"

            val autoSignal = if (connectivityState.value is ConnectivityState.ConnectedConnectivity) "Yes"
            else if (connectivityState.value is ConnectivityState.NoConnectivity) "No"
            else "-"

            return RalreTorResults.AutoDiagnosis(autoPlanInfo, autoThrottle, autoVolume, autoSignal)
        }
        return autoDiagnosis!!
    }

    @JvmOverloads
    fun buildResults(completed: Boolean = speedTestRunState.value == SpeedTestRunState.CompletedState): RalreTorResults {

        // The RalreTorSource getters are read at call time, so each call captures the current SIM,
        // device, cell and signal readings.
        val results = RalreTorResults(
                buildAutoDiagnosis(),
                RalreTorResults.SelfDiagnosis(
                        msisdn,
                        deviceModel.value,
                        osVersion.value,
                        appVersion),
                networkStats.getSimOperator(),
                if (completed) resolveSpeedTestResults()
                else null,
                networkStats.getDeviceInfo(),
                networkStats.getCellInfo(),
                networkStats.getRadioSignal()
        )

        return results
    }

    private fun resolveSpeedTestResults(): RalreTorResults.SpeedTestResults {
        // Stored results win only when they report isComplete. Otherwise a new object is built
        // from the current LiveData values, any of which may be null.
        return if (speedTestResults?.isComplete == true) speedTestResults!!
        else RalreTorResults.SpeedTestResults(latency.value,
                downloadSpeed.value,
                serverName.value,
                location.value
        )
    }

    fun startSpeedTest() {
        messageResIdSubject.onNext(R.string.network_diagnosis_run_speed_test)

        // Uses setValue, so this must run on the main thread. The message is emitted before the
        // phase changes.
        speedTestPhase.value = SpeedTestPhase.TestingPhase
        speedTestRunner.startSpeedTest(this)
    }

    fun declineSpeedTest() {
        messageResIdSubject.onNext(R.string.network_diagnosis_decline_speed_test)

        // Set synchronously, so the updateNextAction call below already sees DeclinedPhase and
        // cannot choose Retry because of a low speed.
        speedTestPhase.value = SpeedTestPhase.DeclinedPhase

        updateNextAction()
    }

    fun finishSpeedTest() {
        speedTestPhase.postValue(SpeedTestPhase.CompletedPhase)
        // This may still read the old phase, since the post above is not applied yet. Testing and
        // Completed are both non-declined, so the result is the same either way.
        updateNextAction()

        // A pending run started here, so the measurements gathered in the LiveData are frozen into
        // speedTestResults.
        if (speedTestRunState.value == SpeedTestRunState.PendingState) {
            speedTestRunState.postValue(SpeedTestRunState.CompletedState)

            speedTestResults = RalreTorResults.SpeedTestResults(
                    latency.value,
                    downloadSpeed.value,
                    serverName.value,
                    location.value
            )
        } else if (speedTestRunState.value == SpeedTestRunState.RunningState) {
            speedTestRunState.postValue(SpeedTestRunState.CompletedState)

            // In a running run the stored results are authoritative. Only their non-null fields
            // overwrite the displayed values, and locationName follows the location.
            speedTestResults?.let {speedTestResult ->
                speedTestResult.latency?.let { latency.postValue(it) }
                speedTestResult.downloadSpeed?.let { downloadSpeed.postValue(it) }
                speedTestResult.serverName?.let { serverName.postValue(it) }
                speedTestResult.location?.let { location.postValue(it) }
                speedTestResult.location?.locationName?.let { locationName.postValue(it) }
            }
        }

        // Emitted on every finish, whether or not a speed test ran. The completed state is posted
        // (this may run off the main thread), so any run state but idle counts as completed here.
        resultSubject.onNext(buildResults(speedTestRunState.value != SpeedTestRunState.IdleState))
    }

    fun backToDashboard() {
        messageResIdSubject.onNext(R.string.network_diagnosis_back_to_dashboard)

        // The view's navigation subscriber receives this code.
        navigationSubject.onNext(1001)
    }

    fun visibilityFor(phase: SpeedTestPhase) : Int {
        // Declined and completed phases hide the speed-test panel; idle and testing show it.
        return when(phase) {
            is SpeedTestPhase.IdlePhase,
            is SpeedTestPhase.TestingPhase -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun titleResId(phase: SpeedTestPhase) : Int {
        return when(phase) {
            is SpeedTestPhase.IdlePhase -> R.string.network_diagnosis_speed_test_title_pretest
            is SpeedTestPhase.TestingPhase -> R.string.network_diagnosis_speed_test_title_testing
            else -> R.string.network_diagnosis_speed_test_title_post
        }
    }

    fun ratingTextResId(speed: Float) : Int {
        // The thresholds are exclusive upper bounds. For example, 0.5 rates poor, exactly 1 rates
        // ok, and exactly 5 rates great. ratingColorResId uses the same cut-offs, so text and
        // colour always match.
        return when {
            speed < 1f -> R.string.network_diagnosis_speed_test_network_rating_poor
            speed < 5f -> R.string.network_diagnosis_speed_test_network_rating_ok
            else -> R.string.network_diagnosis_speed_test_network_rating_great
        }
    }

    fun ratingColorResId(speed: Float) : Int {
        return when {
            speed < 1f -> R.color.uiErr
            speed < 5f -> R.color.circlesPrimary
            else -> R.color.uiSuccess
        }
    }

    fun updateLocation(location: RalreTorResults.SpeedTestLocation?) {
        // A null location is posted as-is. locationName keeps its previous text in that case,
        // because it only changes for a non-null name.
        this.location.postValue(location)
        location?.locationName?.let {
            locationName.postValue(it)
        }
    }

    /**
     * The report screen's send button: with a connection the report is built and handed on through
     * diagnosisResult; without one the no-internet dialog is asked for, whose confirmation posts
     * the report all the same.
     */
    fun publishResults() {
        if (networkStats.isConnected()) {
            // Uses the default completed flag, so speed-test results appear only if the run state
            // is already CompletedState.
            diagnosisResult.postValue(buildResults())
        } else {
            dialogSubject.onNext(true)
        }
    }

    /**
     * The speed test's run button toggles: with results already running in (RunningState) it
     * finishes with them; otherwise it starts a test and marks the run pending.
     */
    fun startOrStop() {
        if (speedTestRunState.value is SpeedTestRunState.RunningState) {
            finishSpeedTest()
        } else {
            startSpeedTest()
            // Posted after the test has started, so speedTestRunState.value keeps the previous
            // state until the main thread applies this post.
            speedTestRunState.postValue(SpeedTestRunState.PendingState)
        }
    }

    /**
     * The speed test's other button: the user gives the network quality in their own words
     * instead of running a test, so the speed test is declined.
     */
    fun requestQualityFeedback() {
        declineSpeedTest()
    }
}
