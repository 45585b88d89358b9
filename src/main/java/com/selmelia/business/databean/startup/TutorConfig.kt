package com.selmelia.business.databean.startup

/**
 * The tutor config of config/1/getConfig: session type (a decimal int as text) to its name in
 * the app's language ("lang" / "local" of the answer).
 */
class TutorConfig {
    var local: Map<String, String> = HashMap()
}
