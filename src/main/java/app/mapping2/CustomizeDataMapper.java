/*
 * Bundles four stateless callbacks in one class. The Predicate passes profiles that have a
 * non-empty insurance header. The three-argument combiner builds a CustomizeDataModel and records
 * the unlimited-data flag. The single-argument apply reads a pagination data source's network
 * state. The four static instances are built the same way, so each one exposes all of these
 * behaviours whatever its name.
 */
package app.mapping2;

import app.core.Preconditions;
import app.payment.prefs.UserGuide;
import app.sphere.PaginationTransactionsDataSource;
import io.reactivex.functions.Predicate;
import com.alsabex.api.model.account.UserPlanModel;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function;
import insurance.InsurancePoliciesAndPartnersModel;
import onboarding.OnboardingData;
import profile2.ProfileResponse;

import java.util.List;

public final class CustomizeDataMapper implements Function, Function3, Predicate, androidx.arch.core.util.Function {
    public static final CustomizeDataMapper NETWORK_STATE = new CustomizeDataMapper();
    public static final CustomizeDataMapper dataCombiner;
    public static final CustomizeDataMapper planMapper;
    public static final CustomizeDataMapper planValidator;

    static {
        planMapper = new CustomizeDataMapper();
        dataCombiner = new CustomizeDataMapper();
        planValidator = new CustomizeDataMapper();
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        ProfileResponse profileResponse2 = (ProfileResponse) obj;
        Preconditions.checkNotNullParameter(profileResponse2, "it");
        InsurancePoliciesAndPartnersModel insuranceDetails = profileResponse2.getInsurancePoliciesAndPartnersModel();
        if (insuranceDetails != null) {
            String header = profileResponse2.getInsurancePoliciesAndPartnersModel().getHeader();
            if (header != null && header.length() != 0) {
                return true;
            }
        }
        return false;
    }

    @Override // io.reactivex.functions.Function3
    public Object apply(Object t1, Object t2, Object t3) {
        UserPlanModel userPlanModel2 = (UserPlanModel) t1;
        List list2 = (List) t2;
        OnboardingData onboardingData2 = (OnboardingData) t3;
        Preconditions.checkNotNullParameter(userPlanModel2, "t1");
        Preconditions.checkNotNullParameter(list2, "t2");
        Preconditions.checkNotNullParameter(onboardingData2, "t3");
        // UserGuide is updated only when a basic plan exists; otherwise the previously stored
        // is_unlimited_data value is left untouched.
        if (userPlanModel2.getBasicPlan() != null) {
            UserGuide.getInstance().putBoolean("is_unlimited_data", userPlanModel2.getBasicPlan().isUnlimitedData());
        }
        return new CustomizeDataModel(userPlanModel2, onboardingData2, list2);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return ((PaginationTransactionsDataSource) obj).getNetworkState();
    }
}
