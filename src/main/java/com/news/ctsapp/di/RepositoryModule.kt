package com.news.ctsapp.di

import com.news.ctsapp.repository.ButtonEnableRepository
import com.news.ctsapp.repository.DfpRepository
import com.news.ctsapp.repository.GeneralNewsRepository
import com.news.ctsapp.repository.HighlightRepository
import com.news.ctsapp.repository.LinkRepository
import com.news.ctsapp.repository.LiveRepository
import com.news.ctsapp.repository.NewsDetailRepository
import com.news.ctsapp.repository.NewsMenuRepository
import com.news.ctsapp.repository.ParameterRepository
import com.news.ctsapp.repository.SoundRepository
import com.news.ctsapp.repository.TabTopicRepository
import com.news.ctsapp.repository.TopicListRepository
import com.news.ctsapp.repository.VersionRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal object RepositoryModule : Function1<Module, Unit> {
    /**
     * Registers every repository on the given module, one BeanDefinition per class, each built
     * with the same steps.
     */
    override fun invoke(module: Module) {
        // Passed as both of the first two BeanDefinition arguments, so no definition here has a
        // qualifier or a named scope. Each repository is therefore resolved by its class alone,
        // and a second definition of the same class would share that key.
        val qualifier: Qualifier? = null

        val buttonEnableFunction = ButtonEnableRepositoryFactory
        // The class given here is the key lookups use, and it must match the type the factory
        // object returns.
        val buttonEnableFactory: BeanDefinition<ButtonEnableRepository> = BeanDefinition(
                qualifier, qualifier, ButtonEnableRepository::class)
        // The function has to be set before declareDefinition runs, so the definition is never
        // registered without a way to build its instance.
        buttonEnableFactory.definition = buttonEnableFunction
        // Factory kind: every lookup calls the factory again and gets a new instance. Nothing is
        // cached, so no two consumers share one repository object.
        buttonEnableFactory.kind = Kind.Factory
        // Default Options apply to every definition in this module.
        module.declareDefinition<ButtonEnableRepository>(buttonEnableFactory, Options())
        val dfpFunction = DfpRepositoryFactory
        val dfpFactory: BeanDefinition<DfpRepository> = BeanDefinition(
                qualifier, qualifier, DfpRepository::class)
        dfpFactory.definition = dfpFunction
        dfpFactory.kind = Kind.Factory
        module.declareDefinition<DfpRepository>(dfpFactory, Options())
        val linkFunction = LinkRepositoryFactory
        val linkFactory: BeanDefinition<LinkRepository> = BeanDefinition(
                qualifier, qualifier, LinkRepository::class)
        linkFactory.definition = linkFunction
        linkFactory.kind = Kind.Factory
        module.declareDefinition<LinkRepository>(linkFactory, Options())
        val navigationFunction = NewsMenuRepositoryFactory
        val navigationFactory: BeanDefinition<NewsMenuRepository> = BeanDefinition(
                qualifier, qualifier, NewsMenuRepository::class)
        navigationFactory.definition = navigationFunction
        navigationFactory.kind = Kind.Factory
        module.declareDefinition<NewsMenuRepository>(navigationFactory, Options())
        val parameterFunction = ParameterRepositoryFactory
        val parameterFactory: BeanDefinition<ParameterRepository> = BeanDefinition(
                qualifier, qualifier, ParameterRepository::class)
        parameterFactory.definition = parameterFunction
        parameterFactory.kind = Kind.Factory
        module.declareDefinition<ParameterRepository>(parameterFactory, Options())
        val versionFunction = VersionRepositoryFactory
        val versionFactory: BeanDefinition<VersionRepository> = BeanDefinition(
                qualifier, qualifier, VersionRepository::class)
        versionFactory.definition = versionFunction
        versionFactory.kind = Kind.Factory
        module.declareDefinition<VersionRepository>(versionFactory, Options())
        val newsFunction = GeneralNewsRepositoryFactory
        val newsFactory: BeanDefinition<GeneralNewsRepository> = BeanDefinition(
                qualifier, qualifier, GeneralNewsRepository::class)
        newsFactory.definition = newsFunction
        newsFactory.kind = Kind.Factory
        module.declareDefinition<GeneralNewsRepository>(newsFactory, Options())
        val newsDetailFunction = NewsDetailRepositoryFactory
        val newsDetailFactory: BeanDefinition<NewsDetailRepository> = BeanDefinition(
                qualifier, qualifier, NewsDetailRepository::class)
        newsDetailFactory.definition = newsDetailFunction
        newsDetailFactory.kind = Kind.Factory
        module.declareDefinition<NewsDetailRepository>(newsDetailFactory, Options())
        val soundFunction = SoundRepositoryFactory
        val soundFactory: BeanDefinition<SoundRepository> = BeanDefinition(
                qualifier, qualifier, SoundRepository::class)
        soundFactory.definition = soundFunction
        soundFactory.kind = Kind.Factory
        module.declareDefinition<SoundRepository>(soundFactory, Options())
        val highlightFunction = HighlightRepositoryFactory
        val highlightFactory: BeanDefinition<HighlightRepository> = BeanDefinition(
                qualifier, qualifier, HighlightRepository::class)
        highlightFactory.definition = highlightFunction
        highlightFactory.kind = Kind.Factory
        module.declareDefinition<HighlightRepository>(highlightFactory, Options())
        val tabTopicFunction = TabTopicRepositoryFactory
        val tabTopicFactory: BeanDefinition<TabTopicRepository> = BeanDefinition(
                qualifier, qualifier, TabTopicRepository::class)
        tabTopicFactory.definition = tabTopicFunction
        tabTopicFactory.kind = Kind.Factory
        module.declareDefinition<TabTopicRepository>(tabTopicFactory, Options())
        val topicListFunction = TopicListRepositoryFactory
        val topicListFactory: BeanDefinition<TopicListRepository> = BeanDefinition(
                qualifier, qualifier, TopicListRepository::class)
        topicListFactory.definition = topicListFunction
        topicListFactory.kind = Kind.Factory
        module.declareDefinition<TopicListRepository>(topicListFactory, Options())
        val liveFunction = LiveRepositoryFactory
        val liveFactory: BeanDefinition<LiveRepository> = BeanDefinition(
                qualifier, qualifier, LiveRepository::class)
        liveFactory.definition = liveFunction
        liveFactory.kind = Kind.Factory
        // Adding a repository means repeating these same steps with its own factory object, class
        // and Kind.
        module.declareDefinition<LiveRepository>(liveFactory, Options())
    }
}
