/*
 * Holds the speed test screen's state as LiveData, plus Rx subjects that signal start, completion,
 * titles, messages, results and cancellation. runSpeedTest starts a run: with a connection, it
 * hands this view model to the SpeedTestController and moves to Running. Without one, it goes
 * straight to an Error state that carries a string resource.
 */
package speedtest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.diagnosis.RalreTorSource
import app.network.diagnosis.SpeedTestController
import app.solsatro.SpeedTestInstrumentationData
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults
import com.alsabex.selfcare.v2.speedtest.model.SpeedTestResult
import io.reactivex.subjects.PublishSubject

class SpeedTestViewModel(
    val diagnosisUseCase: SpeedTestController,
    val networkStats: RalreTorSource
) : ViewModel() {
    var speedTestLocation: RalreTorResults.SpeedTestLocation? = null
    val state = MutableLiveData<SpeedTestState>(SpeedTestState.Idle)
    val progress = MutableLiveData<Float>(0f)
    val statusText = MutableLiveData<String>("")
    val stepLimit = MutableLiveData<Int>(8)
    val stepIndex = MutableLiveData<Int>(4)
    val totalSteps = MutableLiveData<Int>(8)
    val maxSteps = MutableLiveData<Int>(8)
    val cancelSubject = PublishSubject.create<Boolean>()
    val messageSubject = PublishSubject.create<Int>()
    /** The result message picked for a completed test, formatted with its speed figure. */
    @JvmField val message = MutableLiveData<String>()
    val startSubject = PublishSubject.create<Boolean>()
    val completeSubject = PublishSubject.create<Boolean>()
    val titleSubject = PublishSubject.create<Int>()
    val resultSubject = PublishSubject.create<SpeedTestInstrumentationData>()

    sealed class SpeedTestState {
        object Idle : SpeedTestState()
        object Stopped : SpeedTestState()
        object Running : SpeedTestState()
        class Progress(val progress: Float) : SpeedTestState()
        class Error(@JvmField val messageRes: Int) : SpeedTestState()
        class Completed(@JvmField val speedTier: SpeedTestResult, @JvmField val averageSpeed: Float) : SpeedTestState()
    }

    /**
     * Completes all six subjects. A PublishSubject ignores any onNext after onComplete, so
     * emissions made after clearing reach no subscriber.
     */
    override fun onCleared() {
        super.onCleared()
        cancelSubject.onComplete()
        messageSubject.onComplete()
        startSubject.onComplete()
        completeSubject.onComplete()
        titleSubject.onComplete()
        resultSubject.onComplete()
    }
    fun runSpeedTest() {
        // postValue is applied later on the main thread, while the state writes below use
        // setValue, so runSpeedTest must be called on the main thread.
        stepIndex.postValue(4)
        titleSubject.onNext(R.string.speed_test_run_test)
        if (networkStats.isConnected()) {
            // The controller gets this view model itself, before startSubject fires and the state
            // becomes Running.
            diagnosisUseCase.startSpeedTestUi(this)
            startSubject.onNext(true)
            state.value = SpeedTestState.Running
        } else {
            state.value = SpeedTestState.Error(R.string.network_speed_test_connect_to_internet)
        }
    }
}
