// Stand-in for Play Services' client settings: the account and the scopes a client connects with.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Set;

public final class zzq
{
  private final Account account;
  private final Set<String> scopes;

  public zzq(Account account, Set<String> scopes)
  {
    this.account = account;
    this.scopes = scopes;
  }

  public Account zzajp()
  {
    return account;
  }

  public Set<String> zzajs()
  {
    return scopes;
  }
}
