/*
 * Writes the last used account and password into the credential_memo preferences file; both public
 * entry points go through one private save, so a registration overwrites a login and the other way
 * round.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext

private val Context.credentialMemoDataStore by preferencesDataStore("credential_memo")

/**
 * Remembers the last account and password that signed in or registered, for pre-filling the login
 * form.
 */
class CredentialMemoStore(
    @ApplicationContext private val context: Context
) {
    suspend fun saveAfterLogin(account: String, password: String) = save(account, password)

    suspend fun saveAfterRegister(phone: String, password: String) = save(phone, password)

    private suspend fun save(account: String, password: String) {
        // Both keys are written in one edit, so a reader never sees a new account paired with an
        // old password.
        context.credentialMemoDataStore.edit {
            it[accountKey] = account
            it[passwordKey] = password
        }
    }

    companion object {
        val accountKey = stringPreferencesKey("account")
        val passwordKey = stringPreferencesKey("password")
    }
}
