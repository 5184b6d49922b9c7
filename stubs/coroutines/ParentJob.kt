// Stand-in for kotlinx-coroutines' Job() under a renamed name; hands on to kotlinx-coroutines.
package coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job

/** A fresh job (Job()), the parent of the coroutines of a scope. */
@OptIn(InternalCoroutinesApi::class, InternalForInheritanceCoroutinesApi::class)
class ParentJob : CompletableJob by Job()
