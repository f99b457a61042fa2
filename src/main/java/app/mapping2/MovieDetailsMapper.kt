package app.mapping2

import cinema.Movie
import com.alsabex.selfcare.repo.network.BaseResponse
import io.reactivex.functions.Function

/**
 * Unwraps a movie-details response to the movie it carries; a response without a result fails
 * the stream (NullPointerException), as the details screen has nothing to show then.
 */
object MovieDetailsMapper : Function<BaseResponse<Movie>, Movie> {
    override fun apply(response: BaseResponse<Movie>): Movie = response.getResult()!!
}
