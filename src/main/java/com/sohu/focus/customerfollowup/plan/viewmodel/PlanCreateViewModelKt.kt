package com.sohu.focus.customerfollowup.plan.viewmodel
