package com.norsalix.art.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen after a finished picture, recommending others.
 */
class TaskFinishedWithRecommendListActivity : AppCompatActivity()
