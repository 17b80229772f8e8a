package predict

import androidx.fragment.app.Fragment

/**
 * The league detail's "predict" tab. Its screen is not in the code: the tab opens this empty
 * child (the detail screens pass the league id as the Int argument "MODEL").
 */
class LeaguePredictFragment : Fragment()
